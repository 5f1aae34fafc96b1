/*
 * Walks the nested classes of R by reflection and checks the layout of every int id in them: the
 * top byte is 0x7f, each class uses one type byte that no other class shares, and no id repeats. A
 * second test checks that styleable index constants pick the matching attr ids.
 */
package com.dravenor.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    @Test
    public void idsByNameCarryPackageAndTypeBytesAndAreUnique() throws Exception {
        Map<Integer, String> typeOfByte = new HashMap<Integer, String>();
        Map<Integer, String> nameOfId = new HashMap<Integer, String>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds array positions such as ActionBar_title rather than ids, so it is
            // left out.
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() != int.class) {
                    continue;
                }
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // An unsigned shift keeps only the top byte, so 0x7f040001 >>> 24 gives 0x7f.
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first int field fixes the class's type byte, for example 0x04 from
                    // 0x7f040001. A non-null put means another class already claimed that byte.
                    typeByte = (id >> 16) & 0xff;
                    assertNull("type byte shared: " + name, typeOfByte.put(typeByte, name));
                }
                assertEquals(name, (int) typeByte, (id >> 16) & 0xff);
                assertNull("id shared: " + name, nameOfId.put(id, name));
            }
        }
        // Only classes with at least one int field record a type byte, so this counts those
        // classes.
        assertEquals(11, typeOfByte.size());
    }

    @Test
    public void styleableIndexesPickTheirAttrs() {
        assertEquals(R.attr.title, R.styleable.ActionBar[R.styleable.ActionBar_title]);
        assertEquals(R.attr.column, R.styleable.board_column[R.styleable.board_column_column]);
    }
}
