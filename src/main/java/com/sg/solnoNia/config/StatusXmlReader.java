/*
 * Turns each status element into a StatusConfig keyed by id, reading its role children with
 * ShakeReader's role parser; getConfigs returns the same map load fills, so it is empty until load
 * runs, and a second load adds to it.
 */
package com.sg.solnoNia.config;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * Reads StatusConfig.xml: status elements under the root, each with role elements.
 */
public class StatusXmlReader {
	private final ObjectMap<Integer, StatusConfig> configs = new ObjectMap<Integer, StatusConfig>();

	public void load(FileHandle file) {
		Element root = new XmlReader().parse(file);
		for (Element element : root.getChildrenByName("status")) {
			StatusConfig config = new StatusConfig();
			// A status without an id throws here, since no default is given.
			config.id = element.getIntAttribute("id");
			config.name = element.getAttribute("name", "");
			for (Element role : element.getChildrenByName("role")) {
				StatusConfig.RoleConfig roleConfig = ShakeReader.roleConfig(role);
				config.roles.put(roleConfig.id, roleConfig);
			}
			// A repeated status id replaces the earlier one, as a repeated role id does at 984.
			configs.put(config.id, config);
		}
	}

	/** The statuses read, keyed by id. */
	public ObjectMap<Integer, StatusConfig> getConfigs() {
		return configs;
	}
}
