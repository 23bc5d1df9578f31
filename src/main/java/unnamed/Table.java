/*
 * A fixed-size grid of object cells; resize replaces the whole grid and discards every value, and
 * the default constructor gives a 0×0 grid. Indices are not checked here, so out-of-range cells
 * throw ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class Table {
    private int rows, columns;
    private Object[][] cells;

    public Table() {
        this(0, 0);
    }

    public Table(int rows, int columns) {
        resize(rows, columns);
    }

    public void resize(int rows, int columns) {
        cells = new Object[rows][columns];
        this.rows = rows;
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public void setCell(int row, int column, Object value) {
        cells[row][column] = value;
    }

    public Object getCell(int row, int column) {
        return cells[row][column];
    }
}
