/*
 * Tests the table from HNSTableSuppport.makeHNSTable: the columns are gloss, manual and
 * non-manual. The manual is shown as HamNoSys Unicode in FONT_HNS_U, and an edit in that column is
 * written back to the sign as octet codes.
 */
package sellera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.JTextField;

import hnscnvt.HNSSign;

import org.junit.Test;

public class HNSTableSuppportTest {

    @Test
    public void showsTheManualInUnicodeAndWritesEditsBackAsOctets() {
        HNSSign sign = new HNSSign("3H\u0096", "nm", "HOUSE", null);
        JTable table = HNSTableSuppport.makeHNSTable(new HNSSign[] {sign});
        assertEquals("HOUSE", table.getValueAt(0, 0));
        assertEquals("\uE001\uE020\uE077", table.getValueAt(0, 1));

        assertTrue(table.editCellAt(0, 1));
        JTextField field = (JTextField) table.getEditorComponent();
        assertEquals(HNSTableSuppport.FONT_HNS_U, field.getFont());
        field.setText("\uE000\uE00D\uE021!");
        assertTrue(table.getCellEditor().stopCellEditing());
        // E00D is index 13 of "234567:;<=>?89@", which is '9'. E021 gives 'I'. '!' has no pair, so
        // it stays as it is.
        assertEquals("29I!", sign.man());

        // Setting column 2 writes straight through to the sign's non-manual.
        table.setValueAt("nm2", 0, 2);
        assertEquals("nm2", sign.nonMan());
    }

    @Test
    public void manualColumnRendersInTheHamNoSysFontTheOthersInTheConsoleFont() {
        JTable table = HNSTableSuppport.makeHNSTable(new HNSSign[] {new HNSSign("3", null, "G", null)});
        for (int col = 0; col != 3; col++) {
            assertEquals(col == 1 ? HNSTableSuppport.FONT_HNS_U : HNSTableSuppport.FONT_LUCIDA_C,
                    table.prepareRenderer(table.getCellRenderer(0, col), 0, col).getFont());
        }
        // A null non-manual is shown as an empty string.
        assertEquals("", table.getValueAt(0, 2));
    }
}
