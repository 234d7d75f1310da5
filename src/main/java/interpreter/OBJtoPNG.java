/*
 * Parses an OBJ model and its material library into vertex, texture-vertex and face lists plus
 * named Materials, each given a block id and data. main builds the model URL and feeds every line
 * to sort. It then resolves the library named by the model's mtllib line, feeds its lines to
 * sortMaterials, and finishes with the glass pass. m0 is the current material in both passes:
 * usemtl sets it for the faces that follow, newmtl for the colour, texture and opacity lines that
 * follow. The static path holds first the model URL, then the library path.
 */
package interpreter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class OBJtoPNG {
	public ArrayList<Vertice> v;	
	public ArrayList<Vertice> vt;
	public ArrayList<Face> f;
	public ArrayList<String> mnames;
	public HashMap<String, Material> m;
	public Material m0;

	public OBJtoPNG() {
		v = new ArrayList<Vertice>();
		vt = new ArrayList<Vertice>();
		f = new ArrayList<Face>();
		mnames = new ArrayList<>();
		m = new HashMap<String, Material>();
	}

	public void main(String[] args) throws IOException {
		v = new ArrayList<Vertice>();
		f = new ArrayList<Face>();
		Vertice.setLimits();

		if (args != null && args.length > 0) {
			path = args[0];

			if (!path.contains(":")) {
				path = System.getProperty("user.home") + "/Desktop/" + path;
			}

			if (!path.startsWith("http:") && !path.startsWith("www.")) {
				path = "file:///" + path;
			}
		} else {
			path = "file:///" + System.getProperty("user.home")
					+ "/Desktop/Modell.obj";
		}

		System.out.println("load " + path + "...");
		String[] lines = loadFile(new URL(path));

		// loadFile returns null on read errors: nothing is built.
		if (lines == null) {
			System.out.println("ERROR " + path);
			return;
		}

		String oldpath = path;
		path = null;

		// loadFile leaves the slots after the last line null, so the first null ends the loop;
		// lines of one character or less are skipped.
		for (String line : lines) {
			if (line != null && line.length() > 1) {
				sort(line);
			}

			if (line == null) {
				break;
			}
		}

		lines = null;

		if (path == null) {
			throw new NullPointerException(
					"FOUND NO PATH IN THE OBJ FILE. PLEASE GIVE ME ONE. BECAUSE EVERY OBJECT NEEDS TO KNOW WHAT HIS MATERIAL IS.");
		}

		if (!path.contains("http://")) {
			if (path.contains(":")) {
				path = "file:///" + path;
			} else {
				path = oldpath.replace(
						oldpath.split("/")[oldpath.split("/").length - 1], "")
						+ path;
			}
		}
		
		String[] material = loadFile(new URL(path));

		// A material library that cannot be read ends the load like a missing model: nothing is
		// built.
		if (material == null) {
			System.out.println("?");
			throw new IOException(path);
		}

		for (int x = 0; x < material.length; x++) {
			String line = material[x];

			if (line != null && !line.equals(" ")) {
				sortMaterials(line);
			} else if (line == null) {
				break;
			}
		}
		
		material = null;
		checkMaterialsForGlass();
		System.out.println("Size:\n\tx = " + (Vertice.mxx - Vertice.mnx)
				+ "\n\ty = " + (Vertice.mxy - Vertice.mny) + "\n\tz = "
				+ (Vertice.mxz - Vertice.mnz));
	}

	/**
	 * Runs after the whole library so that a d line can come before or after Kd; glass materials
	 * swap their Kd colour's block for the nearest glass entry.
	 */
	private void checkMaterialsForGlass() {
		for (String string : mnames) {
			m0 = m.get(string);
			if (m0 != null && m0.glass) {
				System.out.println("Glass");
				int data[] = choseGlass(m0.r, m0.g, m0.b);
				m0.c = data[0];
				m0.data = data[1];
			}
		}
		
	}

	/**
	 * example input 1: newmtl Schwarz
	 * example input 2: Ka 0.000000 0.000000 0.000000
	 * example input 3: map_Kd texturename.png
	 */
	public void sortMaterials(String s) throws MalformedURLException,
			IOException {
		String[] part = s.split(" ");
		if (path.startsWith("file:///")) {
			path = path.replace("file:///", "");
		}

		switch (part[0]) {
		case "Kd": // red green blue
			// Material lines act on m0, the material chosen by the last newmtl. A name never used
			// by usemtl leaves m0 null, and its lines are skipped.
			if (m0 != null) {
				double r = doubleFromString(part[1]);
				double g = doubleFromString(part[2]);
				double b = doubleFromString(part[3]);
				int colorData[] = choseColor(intFromDouble(r), intFromDouble(g), intFromDouble(b));
				m0.r = intFromDouble(r);
				m0.g = intFromDouble(g);
				m0.b = intFromDouble(b);
				m0.c = colorData[0];
				m0.data = colorData[1];
			} else {
				System.out.println("m0 = null");
			}
			
			break;
		case "map_Kd":
			System.out
					.println((s.contains(":") ? "" : path.replace(
							path.split("/")[path.split("/").length - 1], ""))
							+ s.replaceFirst("map_Kd ", ""));
			if (m0 == null) {
				break;
			}
			m0.img = ImageIO
					.read(new URL("file:///"
							+ (s.contains(":") ? "" : path.replace(
									path.split("/")[path.split("/").length - 1],
									"")) + s.replaceFirst("map_Kd ", "")));

			break;
		case "newmtl": 
			m0 = m.get(part[1]);
			mnames.add(part[1]);
			break;
		case "d": 
			if (m0 != null) {
				m0.glass = doubleFromString(part[1]) < 0.5;
			}
			break;
		}
	}

	/**
	 * Nearest palette entry by RGB distance; the strict comparison keeps the earlier entry on
	 * ties. The start of 2000 exceeds any RGB distance (at most about 442), so the first entry is
	 * always taken first. E.g. (250,250,250) picks (255,255,255) at about 8.7 over (238,255,255)
	 * at about 13.9, giving id 35, data 0.
	 */
	public static int[] choseColor(int r, int g, int b) {
		double a = 2000;
		int id = 0, data = 0;
		for (int i = 0; i < WoolColor.wool.length; i++) {
			if (qu(a) > qu(WoolColor.wool[i].r - r)
					+ qu(WoolColor.wool[i].g - g) + qu(WoolColor.wool[i].b - b)) {
				a = Math.sqrt(qu(WoolColor.wool[i].r - r)
						+ qu(WoolColor.wool[i].g - g)
						+ qu(WoolColor.wool[i].b - b));
				id = WoolColor.wool[i].id;
				data = WoolColor.wool[i].data;
			}
		}
		if (id == 0) {
			id = 1;
		}

		return new int[] { id, data };
	}

	/**
	 * Same nearest-colour search, over gO.wool.
	 */
	public static int[] choseGlass(int r, int g, int b) {
		double a = 2000;
		int id = 0, data = 0;
		for (int i = 0; i < gO.wool.length; i++) {
			if (qu(a) > qu(gO.wool[i].r - r) + qu(gO.wool[i].g - g)
					+ qu(gO.wool[i].b - b)) {
				a = Math.sqrt(qu(gO.wool[i].r - r) + qu(gO.wool[i].g - g)
						+ qu(gO.wool[i].b - b));
				id = gO.wool[i].id;
				data = gO.wool[i].data;
			}
		}
		if (id == 0) {
			id = 1;
		}
		return new int[] { id, data };
	}

	static double qu(double d) {
		return d * d;
	}

	/**
	 * Maps 0..1 to 0..255: 0.5 gives 127, 0.999 gives 255, and 1 is fixed to 255.
	 */
	static int intFromDouble(double d) {
		return (int) (d == 1 ? 255 : (d * 255.999));
	}

	public static String[] loadFile(URL url) {
		// Room for 1048576 lines; unused slots stay null, and read errors return null.
		String[] ret = new String[1048576];
		int i = 0;
		try (BufferedReader zeilenleser = new BufferedReader(
				new InputStreamReader(url.openStream()))) {

			String zeile = null;
			while ((zeile = zeilenleser.readLine()) != null) {
				ret[i++] = (zeile);
			}// EndWhile

			return ret;

		} catch (IOException e) {
			// Fehlerbehandlung
			e.printStackTrace();
		}
		return null;

	}

	public void sort(String s) throws MalformedURLException, IOException {
		// Dispatch on the first character: m sets the library path, v reads vertices and texture
		// vertices (normals are skipped), u starts a material, f adds faces.
		switch (s.charAt(0)) {
		case 'm':
			path = s.split(" ")[1];
			break;
		case 'v':
			String[] sp = s.split(" ");

			// vt lines are read as 2D texture vertices, v lines as model vertices.
			if (sp[0].equals("vt")) {
				// Textur Vertexe
				new Vertice(doubleFromString(sp[1]), doubleFromString(sp[2]),
						this);
			} else if (sp[0].equals("v")) {
				new Vertice(doubleFromString(sp[1]), doubleFromString(sp[2]),
						doubleFromString(sp[3]), this);
			}

			break;
		case 'u':
			// A name already registered keeps its Material, so every usemtl of it shares one.
			if (!m.containsKey(s.split(" ")[1])) {
				m.put(s.split(" ")[1], new Material(s.split(" ")[1], this));
			}
			m0 = m.get(s.split(" ")[1]);
			break;
		case 'f':
			newFace(s.split(" "), m0);
			break;
		}

	}

	public void newFace(String[] parts, Material mat) {
		// Fan triangulation around the first corner: "f 1 2 3 4" gives (1,2,3) and (1,3,4); OBJ
		// indices start at 1, hence the -1.
		for (int i = 3; i < parts.length; i++) {
			// v//vn gives no texture corner: such faces take the plain form.
			if (parts[1].contains("/") && !parts[1].split("/")[1].equals("")) {
				new Face(v.get((intFromString(parts[1].split("/")[0]) - 1)),
						v.get((intFromString(parts[i - 1].split("/")[0]) - 1)),
						v.get((intFromString(parts[i].split("/")[0]) - 1)),

						vt.get((intFromString(parts[1].split("/")[1]) - 1)),
						vt.get((intFromString(parts[i - 1].split("/")[1]) - 1)),
						vt.get((intFromString(parts[i].split("/")[1]) - 1)), mat,
						this);
			} else {
				new Face(v.get((intFromString(parts[1].split("/")[0]) - 1)),
						v.get((intFromString(parts[i - 1].split("/")[0]) - 1)),
						v.get((intFromString(parts[i].split("/")[0]) - 1)), mat,
						this);
			}
		}

	}

	/**
	 * Reads digits, '-' and '.' by hand, with komma counting the dot plus each digit after it.
	 * "-1.25" gives 125 over 10^2, then -1.25; "3" has komma 0, so it is multiplied by 10 and then
	 * divided by 10.
	 */
	public static double doubleFromString(String s) {
		int komma = 0;
		boolean neg = false;
		double ret = 0;

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '-') {
				neg = true;
			} else if (s.charAt(i) == '.') {
				komma++;
			} else {
				if (komma > 0) {
					komma++;
				}
				ret *= 10;
				ret += (s.charAt(i) - '0');
			}
		}// EndFor

		ret /= (Math.pow(10, komma - 1));

		if (neg) {
			ret = -ret;
		}

		if (komma == 0) {
			ret /= 10;
		}

		return ret;

	}

	public static int intFromString(String s) {
		// Keeps digits and signs only; a string with none yields 1.
		if (s.replaceAll("[^\\d+-]", "").equals("")) {
			return 1;
		}

		return Integer.parseInt(s.replaceAll("[^\\d+-]", ""));
	}

	static int mycount;
	/**
	 * Static, so every OBJtoPNG shares it.
	 */
	static String path;
}
