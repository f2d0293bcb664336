// Stand-in for the Bukkit API (see README): only what the plug-ins call, not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath())) {
                Object data = new Yaml().load(in);
                if (data instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) config.root.put(String.valueOf(e.getKey()), e.getValue());
            } catch (IOException e) {
                // A read error throws here, unlike Bukkit, whose loadConfiguration logs the
                // failure and returns an empty configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    @Override
    protected String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(root);
    }
}
