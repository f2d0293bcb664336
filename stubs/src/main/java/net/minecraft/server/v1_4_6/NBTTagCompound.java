// Stand-in for the 1.4.6 server internals (see README): only what the plug-ins call, not the real server.
package net.minecraft.server.v1_4_6;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, String> strings = new LinkedHashMap<String, String>();

    public void setString(String key, String value) {
        strings.put(key, value);
    }

    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        copy.strings.putAll(strings);
        return copy;
    }

    @Override
    public String toString() {
        return strings.toString();
    }
}
