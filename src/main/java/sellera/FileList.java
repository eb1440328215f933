package sellera;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class FileList {

public static final RenderingHints AA_HINTS =
    new RenderingHints( // text antialias-on render hint
        RenderingHints.KEY_TEXT_ANTIALIASING, // overall
        RenderingHints.VALUE_TEXT_ANTIALIAS_ON
    ); // end AA_HINTS //

protected JList list;
protected JScrollPane scroller;
protected DefaultListModel listModel;
protected File folder;
protected String[] fileNames;
protected SelectionReceiver receiver;

public FileList(String fpath) {
  folder = fpath == null ? null : new File(fpath);
  // A null, missing or non-directory path falls back to the working directory, so folder always
  // names a directory once construction ends.
  if (folder == null || ! folder.exists() || ! folder.isDirectory())
  { String upath = System.getProperty("user.dir");
    folder = new File(upath); // start with user directory
  } // end if //
  // Order matters: the model is built from fileNames and the JList is built from the model.
  setFileNames();
  createListModelFromFileNames();
  createListGUI();
 } // end constructor //

public JScrollPane getFilesScroller(int wpxls,
                                    int nitms
                                    ) // end method args //
{ // getFilesScroller //
  // The row count sets the scroller's preferred height; only the width is then overridden, so the
  // height still follows nitms rows.
  list.setVisibleRowCount(nitms); // number of rows showing //
  Dimension sdim = scroller.getPreferredSize();
  Dimension newdim =
    new Dimension(wpxls, sdim.height // resize to width pixels //
                  ); // end Dimension //
  scroller.setPreferredSize(newdim); // ready //
  return scroller;
 } // end method getFilesScroller //

public void setSelectionReceiver(SelectionReceiver srcvr) {
  receiver = srcvr;
 } // end method setSelectionReceiver //

public void setFolder(File fldr) {
  // A non-directory argument is ignored and the current folder and list stay as they are.
  if (fldr.isDirectory())
  { folder = fldr;
    refresh(); // load //

  } // end if //
 } // end method setFolder //

public void refresh() {
  // The old model is cleared, then a new model is built and installed on the list, so the list
  // shows only the current folder's files.
  listModel.clear();
  setFileNames();
  createListModelFromFileNames();
  list.setModel(listModel);
  scroller.revalidate(); // new content //
 } // end method refresh //

/**
 * The index refers to listModel, the model the list shows after construction or refresh; with no
 * receiver set the selection is dropped.
 */
protected void fireSelected(int index) {
  if (receiver != null)
  { String fname = (String) listModel.get(index);
    File sfile = new File(folder, fname);
    receiver.newFileSelected(sfile); // delegate for action //
  } // end if //
 } // end method fireSelected //

protected void createListGUI() {
  list = new JList(listModel) {
    protected void paintComponent(Graphics g) { // antialiased font //
      ((Graphics2D) g).setRenderingHints(AA_HINTS);
      super.paintComponent(g);
    } // end paintComponent //
  };
  list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  list.setLayoutOrientation(JList.VERTICAL);
  list.setVisibleRowCount(10); // start up //
  list.setToolTipText("Double-click a file to select it.");
  MouseListener mlstnr = new MouseAdapter() {
    public void mouseClicked(MouseEvent mevt) {
      if (mevt.getClickCount() == 2) // double-click //
      { Point cpt = mevt.getPoint(); // the click //
        int ix = list.locationToIndex(cpt); // the item //
        // locationToIndex gives -1 when the list is empty.
        if (0 <= ix) // valid index //
        { Rectangle crect = list.getCellBounds(ix,ix);
          // locationToIndex returns the nearest row even for clicks below the last item, so the
          // cell bounds check keeps a click in empty space from selecting a file.
          if (crect.contains(cpt)) // within a line //
          { FileList.this.fireSelected(ix);
          } // end if //
        } // end if valid index //
      } // end if double click //
    } // end mouseClicked //
  };
  list.addMouseListener(mlstnr);
  scroller = new JScrollPane(list);
 } // end createListGUI //

protected void createListModelFromFileNames() {
  listModel = new DefaultListModel();
  int N = fileNames.length;
  for (int i=0; i != N; i++)
   { listModel.addElement(fileNames[i]); }
 } // end createListModelFromFileNames //

protected void setFileNames() {
  // Names are relative to folder; fireSelected rebuilds the full path by joining them back onto
  // folder.
  // listFiles gives null for a folder that is gone or may not be read: no files are listed then.
  File[] files = folder.listFiles();
  int N = files == null ? 0 : files.length;
  ArrayList names = new ArrayList(N);
  for (int i=0; i != N; i++)
   { File f = files[i];
     // Directories and other non-file entries are left out, so the list holds plain file names
     // only, in whatever order listFiles returns them.
     if (f.isFile()) names.add(f.getName()); // only files //
   } // end for //
 int M = names.size();
 fileNames = new String[M];
 names.toArray(fileNames); // convert to array //
 } // end method setFileNames //

/**
 * Callback for a double-clicked file; it gets the folder joined with the chosen name.
 */
public static interface SelectionReceiver { // delegate for action //
  public void newFileSelected(File fs);
 } // end inteface SelectionReceiver //
} // end class FileList //
