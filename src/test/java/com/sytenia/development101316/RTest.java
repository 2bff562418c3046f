/*
 * Reflects over every nested class of R and checks each public field's int id: the top byte must
 * be 0x7f, all ids in one class share a type byte, no two classes share one, and no id repeats.
 */
package com.sytenia.development101316;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsCarryPackageAndTypeOfTheirClassAndAreUnique() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                // A null receiver only works for static fields.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // For example, 0x7f020001 yields type byte 0x02.
                int fieldType = (id >> 16) & 0xff;
                if (typeByte == null) {
                    typeByte = fieldType;
                    // Fails if an earlier class already claimed this type byte.
                    assertNull(name, typeOwners.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name, (int) typeByte, fieldType);
                // add returns false for an id already seen in any class.
                assertTrue(name + " repeated", ids.add(id));
            }
        }
    }
}
