/*
 * Wraps a fixed-size array of register cells, with every cell created at construction. Indexed
 * getters and setters reach each cell's value, aux and flag. An index outside 0..size-1 throws
 * ArrayIndexOutOfBoundsException, except in isFlag.
 */
package hr.telleza.android.response;

public final class RegisterFile {

    private int size;
    private RegisterCell[] cells;
    public int value;

    /**
     * A negative size throws NegativeArraySizeException, and zero gives a file with no cells.
     */
    public RegisterFile(int size) {
        this.size = size;
        this.cells = new RegisterCell[size];
        for (int i = 0; i < size; i++) {
            this.cells[i] = new RegisterCell(this);
        }
    }

    public final int getSize() {
        return this.size;
    }

    public final int getValue(int index) {
        return this.cells[index].value;
    }

    public final void setValue(int index, int value) {
        this.cells[index].value = value;
    }

    public final void setFlag(int index, boolean bool) {
        this.cells[index].flag = bool;
    }

    public final int getAux(int index) {
        return this.cells[index].aux;
    }

    public final void setAux(int index, int value) {
        this.cells[index].aux = value;
    }

    public final boolean isFlag(int index) {
        // Indexes at or past the end return false, but negative indexes still throw.
        return index < this.cells.length ? this.cells[index].flag : false;
    }

    public final int flagAsInt(int index) {
        return this.cells[index].flag ? 1 : 0;
    }

}
