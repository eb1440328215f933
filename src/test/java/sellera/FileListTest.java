/*
 * Tests FileList on a JUnit temporary folder. The tests cover listing plain files only, handing a
 * double-clicked file to the SelectionReceiver, switching folders, and refreshing a folder that
 * has been deleted. They read the package-visible list field directly.
 */
package sellera;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileListTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The shown names are copied and sorted in natural String order, because File listing order is
     * not guaranteed.
     */
    private static List<Object> shown(JList list) {
        ListModel mdl = list.getModel();
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i != mdl.getSize(); i++) items.add(mdl.getElementAt(i));
        items.sort(null);
        return items;
    }

    @Test
    public void listsPlainFilesAndHandsOnTheDoubleClickedOne() throws Exception {
        tmp.newFile("a.sigml");
        tmp.newFile("b.sigml");
        // The subfolder must not appear in the list.
        tmp.newFolder("sub");
        FileList fl = new FileList(tmp.getRoot().getPath());
        final List<File> chosen = new ArrayList<File>();
        fl.setSelectionReceiver(new FileList.SelectionReceiver() {
            public void newFileSelected(File fs) { chosen.add(fs); }
        });
        fl.getFilesScroller(200, 5);
        JList list = fl.list;
        assertEquals(Arrays.asList("a.sigml", "b.sigml"), shown(list));

        // The list has no window, so it is sized to its preferred size; without that, the cell
        // bounds and hit-testing wouldn't match real rows. The click lands 2 px inside row 1 with
        // a click count of 2.
        list.setSize(list.getPreferredSize());
        Rectangle row = list.getCellBounds(1, 1);
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0,
                row.x + 2, row.y + 2, 2, false, MouseEvent.BUTTON1));
        // The expected file is built from the name the model shows at row 1, so the test doesn't
        // depend on which name comes first.
        assertEquals(Arrays.asList(new File(tmp.getRoot(), (String) list.getModel().getElementAt(1))), chosen);
        // a click below the last row selects nothing
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0,
                2, row.y + 3 * row.height, 2, false, MouseEvent.BUTTON1));
        // The click three rows below row 1 falls past the last of the two rows. No new file may be
        // handed on, even though JList.locationToIndex alone would answer the last row there.
        assertEquals(1, chosen.size());
    }

    @Test
    public void setFolderReloadsADirectoryAndIgnoresAPlainFile() throws Exception {
        File plain = tmp.newFile("only.txt");
        FileList fl = new FileList(tmp.getRoot().getPath());
        // Given a plain file, the listing of the root stays in place, and the root now holds only
        // only.txt.
        fl.setFolder(plain);
        assertEquals(Arrays.asList("only.txt"), shown(fl.list));
        File other = tmp.newFolder("other");
        new File(other, "x.sigml").createNewFile();
        fl.setFolder(other);
        assertEquals(Arrays.asList("x.sigml"), shown(fl.list));
    }

    @Test
    public void refreshOfAFolderThatIsGoneShowsNoFiles() throws Exception {
        File gone = tmp.newFolder("gone");
        new File(gone, "x.sigml").createNewFile();
        FileList fl = new FileList(gone.getPath());
        // The file is deleted first, because File.delete does not remove a directory that isn't
        // empty.
        new File(gone, "x.sigml").delete();
        gone.delete();
        fl.refresh();
        assertEquals(0, fl.list.getModel().getSize());
    }
}
