package Table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * This class is the JTable on which the belief tables are built
 *
 */
public class MyJTable extends JTable {

    public MyJTable() {
        super();
    }

    public MyJTable(Object[][] data, Object[] columns) {
        super(data, columns);
    }

    public MyJTable(TableModel model) {
        super(model);
    }
}
