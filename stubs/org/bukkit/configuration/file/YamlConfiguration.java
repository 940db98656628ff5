// Stand-in of the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;

import org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException;

public class YamlConfiguration extends org.bspfsystems.yamlconfiguration.file.FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) {
				config.load(file);
			}
		} catch (Exception e) {
			// Prints the trace, where Bukkit logs the failure instead.
			e.printStackTrace();
		}
		return config;
	}

	public String saveToString() {
		var yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
		yaml.options().setHeader(options().getHeader());
		getValues(false).forEach(yaml::set);
		return yaml.saveToString();
	}

	public void loadFromString(String contents) throws InvalidConfigurationException {
		var yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
		yaml.loadFromString(contents);
		options().setHeader(yaml.options().getHeader());
		yaml.getValues(false).forEach(this::set);
	}
}
