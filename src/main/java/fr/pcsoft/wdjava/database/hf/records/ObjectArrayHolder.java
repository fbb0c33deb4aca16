/*
 * Serializes an optional object array along with locked, visible and modified flags. Because
 * Externalizable skips default field serialization, the transient marks change nothing; only these
 * two methods define the stream, which holds a count, the elements, then the three flags in a
 * fixed order.
 */
package fr.pcsoft.wdjava.database.hf.records;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ObjectArrayHolder
    implements Externalizable
{
    private transient boolean modified;
    private transient Object[] values;
    private transient boolean locked;
    private transient boolean visible;

    public boolean isModified() {
        return modified;
    }

    @Override
    public final void readExternal(ObjectInput objectinput) throws IOException, ClassNotFoundException {
        int count = objectinput.readInt();
        // A count of -1 marks a null array: null writes -1 and reads back null, while an empty
        // array writes 0 and reads back empty.
        if (count >= 0) {
            values = new Object[count];
            for (int j = 0; j < count; j++)
                values[j] = objectinput.readObject();

        } else {
            values = null;
        }
        locked = objectinput.readBoolean();
        visible = objectinput.readBoolean();
        modified = objectinput.readBoolean();
    }

    @Override
    public final void writeExternal(ObjectOutput objectoutput) throws IOException {
        int count = -1;
        if (values != null)
            count = values.length;
        objectoutput.writeInt(count);
        if (values != null) {
            for (int j = 0; j < count; j++)
                objectoutput.writeObject(values[j]);

        }
        objectoutput.writeBoolean(locked);
        objectoutput.writeBoolean(visible);
        objectoutput.writeBoolean(modified);
        objectoutput.flush();
    }
}
