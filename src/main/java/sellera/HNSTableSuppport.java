package sellera;

import hnscnvt.HNSSign;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import util.HNSOctetUCSMap;

public class HNSTableSuppport {

public static JTable makeHNSTable(HNSSign[] signs) {
  TableModel hmodel = new HNSModel(signs);
  JTable htable = new JTable(hmodel);
  // cell renderers and editors //
  SSCCellRenderer hmanrndrr = new HNSManCellRenderer();
  SSCCellRenderer hstdrndrr = new HNSStdCellRenderer();
  SSCCellEditor  hmaneditor = new HNSManCellEditor();
  SSCCellEditor  hstdeditor = new HNSStdCellEditor();
  // 24 pixels leave room for the 20-point sign font in the HNS-Man column.
  htable.setRowHeight(24); // change height to make room for the font //
  // loop through columns //
  int NC = hmodel.getColumnCount();
  // The widths, renderers and editors arrays line up by index with the model's three columns:
  // gloss, man, non-man. Each must hold at least getColumnCount entries.
  int[] widths =
   new int[] {40, 300, 30 // pixels //
              }; // end int array initializer //
  SSCCellRenderer[] rndrrs =
    new SSCCellRenderer[] {hstdrndrr, hmanrndrr, hstdrndrr
                           // gloss, man, non-man
                           }; // end SSCCellRenderer[] array initializer //
  SSCCellEditor[] editors =
    new SSCCellEditor[] {hstdeditor, hmaneditor, hstdeditor
                            // gloss , man , non-man
                            }; // end SSCCellEditor[] array initializer //
  for (int i=0; i != NC; i++)
  { TableColumn hmcol = htable.getColumnModel().getColumn(i);
    hmcol.setPreferredWidth(widths[i]); // preferred pixels //
    // Only column 1 gets the sign font; the other two use the 12-point console font.
    hmcol.setCellRenderer(rndrrs[i]); // custom for man column //
    hmcol.setCellEditor(editors[i]); // custom for man column //
  } // end for //
  return htable;
 } // end method makeHNSTable //

public static class HNSModel extends AbstractTableModel {
  private HNSOctetUCSMap humap =
   HNSOctetUCSMap.getHNSMapOctetUCS();
  private int size;
  private String[] colNames = {"Gloss", "HNS-Man", "HNS-Non-Man"};
  private String[] data =
   {new String(), new String(), new String()};
  private HNSSign[] signs;
  // constructor //
  public HNSModel(HNSSign[] signs) { super();
    this.signs = signs;
    this.size = this.signs.length;
  } // end constructor //
  // methods required by "abstract" parent //
  public int getColumnCount() { return colNames.length; }
  public int getRowCount()    { return size; }
  public String getColumnName(int col) { return colNames[col]; }
  public Object getValueAt(int row, int col)
  { String val = null;
    // Rows at or past size give null instead of failing on the array.
    if (row < this.size)
    { HNSSign sign = signs[row]; // has them //
      if (col == 0) val = sign.gloss(); // gloss //
      else if (col == 1) val = humap.ucs(sign.man());// as ucs/string //
      else if (col == 2) // non-man //
       val = sign.nonMan();
      // Missing values show as an empty string, so renderers and editors always receive a String.
      if (val == null) val = ""; // nonull //
    } // end if //
    return val;
  } // end method getValueAt
  public void setValueAt(Object value, int row, int col)
  { String sval = (String) value;
    if (row < this.size)
    { HNSSign sign = signs[row]; // has them //
      if (col == 0) sign.setGloss(sval); // gloss //
      else if (col == 1) // man //
       sign.setMan(humap.octet(sval));
      else if (col == 2) // non-man //
       sign.setNonMan(sval);
      // The table is told about the change so the cell repaints with the stored value.
      fireTableCellUpdated(row, col);
    } // end if //
  } // end method setValueAt //
  /**
   * The column class comes from row 0's value, which is a String wherever a row exists.
   */
  public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
  /**
   * Every cell in every column can be edited.
   */
  public boolean isCellEditable(int row, int col) { return true; }
} // end class HNSModel //

public static final Font FONT_LUCIDA_C =   new Font("Lucida Console", Font.PLAIN, 12);
public static final Font FONT_COURIER =    new Font("Courier New",    Font.PLAIN, 14);
public static final Font FONT_HNS_U =      new Font("Hamnosysunicode",Font.PLAIN, 20);

public static final RenderingHints AA_HINTS =
    new RenderingHints( // antialias-on render hint
        RenderingHints.KEY_TEXT_ANTIALIASING, // overall
        RenderingHints.VALUE_TEXT_ANTIALIAS_ON
    ); // end AA_HINTS //

/**
 * The subclasses differ only in the font they choose; the base class sets that font on every cell
 * after the default setup.
 */
public abstract static class SSCCellRenderer
extends DefaultTableCellRenderer
{
  protected Font rendererFont;
  /**
   * The item is cast to String, so the model must hold only String values.
   */
  public Component getTableCellRendererComponent(JTable table,
                                                 Object item,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row, int col) {
    super.getTableCellRendererComponent(table,
         (String) item, isSelected, hasFocus, row, col);
    // The font is set after super, which resets the label's look for each cell.
    setFont(rendererFont);
    return this;
  } // end getTableCellRendererComponent //
  protected void paintComponent(Graphics g) {
    ((Graphics2D) g).setRenderingHints(AA_HINTS);
    super.paintComponent(g);
  } // end paintComponent //
} // end abstract class SSCCellRenderer //

public static class HNSManCellRenderer
extends SSCCellRenderer {
  public HNSManCellRenderer() {
    rendererFont = FONT_HNS_U;
 } // end constructor //
} // end class HNSManCellRenderer //

public static class HNSStdCellRenderer
extends SSCCellRenderer {
  public HNSStdCellRenderer() {
    rendererFont = FONT_LUCIDA_C;
 } // end constructor //
} // end class HNSStdCellRenderer //

public abstract static class SSCCellEditor
extends DefaultCellEditor {
  protected Font rendererFont;
  protected static RenderingHints aaHints =
    new RenderingHints( // antialias-on render hint
        RenderingHints.KEY_TEXT_ANTIALIASING, // overall
        RenderingHints.VALUE_TEXT_ANTIALIAS_ON
    ); // end aaHINTS //
  public SSCCellEditor() {
    // The editing text field paints with antialiasing, matching the rendered cells.
    super(new JTextField() {
      protected void paintComponent(Graphics g) {
        ((Graphics2D) g).setRenderingHints(aaHints);
        super.paintComponent(g);
      } // end paintComponent //
    }) // end JTextField init //
    ; // end DefaultCellEditor super statement //
  } // end constructor //
  public Component getTableCellEditorComponent(JTable table,
                                               Object item,
                                               boolean isSelected,
                                               int row, int col) {
    Component cpt = super.getTableCellEditorComponent(table,
         (String) item, isSelected,  row, col);
    // The font is set on each edit, so the editor text looks like the renderer font for that
    // column.
    cpt.setFont(rendererFont);
    return cpt;
  } // end getTableCellEditorComponent //

} // end abstract class SSCCellEditor //

public static class HNSManCellEditor
extends SSCCellEditor {
  public HNSManCellEditor() {
    rendererFont = FONT_HNS_U;
 } // end constructor //
} // end class HNSManCellEditor //

public static class HNSStdCellEditor
extends SSCCellEditor {
  public HNSStdCellEditor() {
    rendererFont = FONT_LUCIDA_C;
 } // end constructor //
} // end class HNSStdCellEditor //

} // end class HNSTableSuppport //
