/*
 * Per-material block id, data, RGB, texture and glass flag; the constructor registers it by name.
 */
package interpreter;

import java.awt.image.BufferedImage;

public class Material {
	String name;
	public int c, data, r, b, g;
	public BufferedImage img;
	public boolean glass;

	public Material(String name, OBJtoPNG converter) {
		this.name = name;
		converter.m.put(name, this);
	}
}
