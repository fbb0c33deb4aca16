/*
 * Holds a record's name, index, size and timestamp and serializes them through Externalizable as a
 * UTF name, two ints, then a long. Subclasses add to the stream by calling these methods first, so
 * readExternal must read fields in exactly the order writeExternal writes them.
 */
package fr.pcsoft.wdjava.database.hf.records;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BaseRecord
    implements Externalizable
{
    private String name;
    private int index;
    private int size;
    /**
     * Set to -1 by the constructor and changed only by readExternal, as there is no setter.
     */
    private long timestamp;

    public BaseRecord() {
        index = 0;
        size = 0;
        timestamp = -1L;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final String getName() {
        return name;
    }

    @Override
    public void readExternal(ObjectInput objectinput) throws IOException, ClassNotFoundException {
        name = objectinput.readUTF();
        index = objectinput.readInt();
        size = objectinput.readInt();
        timestamp = objectinput.readLong();
    }

    @Override
    public void writeExternal(ObjectOutput objectoutput) throws IOException {
        // name has no default, so setName must be called before writing, because writeUTF cannot
        // take null.
        objectoutput.writeUTF(name);
        objectoutput.writeInt(index);
        objectoutput.writeInt(size);
        objectoutput.writeLong(timestamp);
    }
}
