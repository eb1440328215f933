package util;

import java.io.File;

import org.xml.sax.InputSource;

/**
 * File helpers for XML parsing.
 */
public class FileUtils {

    /**
     * An InputSource for the file, with the file's URI as its system id, so that entities named
     * relative to the file are found.
     */
    public static InputSource fileInputSource(File f) {
        // toURI gives an absolute file URI, so the result does not depend on the working
        // directory.
        return new InputSource(f.toURI().toString());
    }
}
