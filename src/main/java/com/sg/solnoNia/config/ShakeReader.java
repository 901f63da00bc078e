package com.sg.solnoNia.config;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * Reads ShakeConfig.xml: one role element per role under the root, the screen shake of that
 * role's hits.
 */
public class ShakeReader {
	private final ObjectMap<Integer, StatusConfig.RoleConfig> shakeRoleConfig = new ObjectMap<Integer, StatusConfig.RoleConfig>();

	public void load(FileHandle file) {
		Element root = new XmlReader().parse(file);
		for (Element element : root.getChildrenByName("role")) {
			StatusConfig.RoleConfig roleConfig = roleConfig(element);
			shakeRoleConfig.put(roleConfig.id, roleConfig);
		}
	}

	/** The role settings read, keyed by role id. */
	public ObjectMap<Integer, StatusConfig.RoleConfig> getShakeRoleConfig() {
		return shakeRoleConfig;
	}

	/** A role element: id, time, offsetX, offsetY (0 when absent). */
	static StatusConfig.RoleConfig roleConfig(Element element) {
		StatusConfig.RoleConfig roleConfig = new StatusConfig.RoleConfig();
		roleConfig.id = element.getIntAttribute("id");
		roleConfig.time = element.getFloatAttribute("time", 0);
		roleConfig.offsetX = element.getFloatAttribute("offsetX", 0);
		roleConfig.offsetY = element.getFloatAttribute("offsetY", 0);
		return roleConfig;
	}
}
