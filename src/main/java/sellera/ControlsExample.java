package sellera;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import alsatia.HNS3To4;
import hnscnvt.HNSSign;

/**
 * Example: one window holding a FileList of the folder given as the first argument (the working
 * directory when none is given) and the sign table of a few HamNoSys 4 signs. A double-clicked
 * file's path is printed.
 */
public class ControlsExample {

    public static void main(final String[] args) {
        // Swing components must be built and shown on the event dispatch thread, so main only
        // queues the work there.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // With no argument FileList gets null, which the class comment says means the
                // working directory.
                show(args.length == 0 ? null : args[0]);
            }
        });
    }

    protected static void show(String folder) {
        FileList files = new FileList(folder);
        files.setSelectionReceiver(new FileList.SelectionReceiver() {
            public void newFileSelected(File fs) {
                System.out.println(fs.getPath());
            }
        });

        // HamNoSys 3 octet manuals, each converted to HamNoSys 4.
        HNS3To4 hns3To4 = new HNS3To4();
        // convert returns the sign in HamNoSys 4, possibly reordered: HNS3To4Test shows a trailing
        // "PY" coming back as "YP".
        HNSSign[] signs = {
            hns3To4.convert(new HNSSign("39BH", "", "FIRST", null)),
            hns3To4.convert(new HNSSign("48PY", "", "SECOND", null)),
            hns3To4.convert(new HNSSign("2\u0094\u008D", "", "THIRD", null)),
        };

        JFrame frame = new JFrame("Files and signs");
        // Closing this window ends the program.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(files.getFilesScroller(250, 12), BorderLayout.WEST);
        frame.getContentPane().add(new JScrollPane(HNSTableSuppport.makeHNSTable(signs)),
                BorderLayout.CENTER);
        // pack sizes the window to its components' preferred sizes, so it has to come before
        // setVisible.
        frame.pack();
        frame.setVisible(true);
    }
}
