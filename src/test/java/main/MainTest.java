package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import interpreter.Face;
import interpreter.OBJtoPNG;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.RunServer;

import com.sun.net.httpserver.HttpServer;

public class MainTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();
	File desktop;

	@Before
	public void setUp() throws Exception {
		System.setProperty("user.home", home.getRoot().getPath());
		// Each test gets a fresh temporary home whose Desktop folder holds every model, material
		// and texture written below.
		desktop = home.newFolder("Desktop");
		// three 50 x 50 squares on the ground, 50 apart: Red, Green, Red again; normals between
		// them, and a material that no usemtl names
		StringBuilder obj = new StringBuilder("mtllib m.mtl\n");
		// x takes 0, 100 and 200, giving vertices 1 to 12 as three squares of four, which the
		// three f lines index in order.
		for (int x = 0; x < 300; x += 100) {
			obj.append("v " + x + " 0 0\nv " + (x + 50) + " 0 0\nv " + (x + 50) + " 0 50\nv " + x
					+ " 0 50\nvn 0 1 0\n");
		}
		write("Modell.obj", obj + "usemtl Red\nf 1//1 2//1 3//1 4//1\nusemtl Green\nf 5 6 7 8\n"
				+ "usemtl Red\nf 9 10 11 12\n");
		write("m.mtl", "newmtl Red\nKd 1.000000 0.000000 0.000000\nnewmtl Green\nKd 0 0.5 0\n"
				+ "newmtl Spare\nd 0.3\nmap_Kd none.png\n");
	}

	void write(String name, String text) throws Exception {
		Files.write(new File(desktop, name).toPath(), text.getBytes());
	}

	/**
	 * run ticks the scheduler until no task is left, so the returned map holds the finished build.
	 */
	static Map<List<Integer>, String> build(String... args) throws Exception {
		return RunServer.blocks(RunServer.run(args));
	}

	static String at(Map<List<Integer>, String> blocks, int x, int y, int z) {
		return blocks.get(Arrays.asList(x, y, z));
	}

	@Test
	public void buildsEachMaterialAsASolidSquareInItsColour() throws Exception {
		Map<List<Integer>, String> blocks = build("obj");
		String[] colours = { "35:14", "35:13", "35:14" };
		int[] count = new int[3];
		for (Map.Entry<List<Integer>, String> e : blocks.entrySet()) {
			// At the default scale, which the fast test shows equal to 0.2, x 100 lands on block
			// 20, so x / 20 names the square and its 50-unit side spans blocks 0 to 10.
			int square = e.getKey().get(0) / 20;
			assertTrue(e.getKey().toString(), e.getKey().get(0) % 20 <= 10
					&& e.getKey().get(1) == 64 && e.getKey().get(2) <= 10);
			assertEquals(colours[square], e.getValue());
			count[square]++;
		}
		for (int square = 0; square < 3; square++) {
			for (int x = 0; x < 10; x++) {
				for (int z = 0; z < 10; z++) {
					assertEquals(colours[square], at(blocks, square * 20 + x, 64, z));
				}
			}
			// At most 11 x 11 blocks, since each edge may take both block 0 and block 10.
			assertTrue(count[square] <= 121);
		}
	}

	@Test
	public void fastBuildsTheSameBlocksThroughTheChunks() throws Exception {
		Map<List<Integer>, String> fast = build("obj", "Modell.obj", "0.2", "fast");
		// Checked before the second build, which passes no "fast" and so resets the static flag.
		assertTrue(theAllRunnable.fast);
		assertEquals(build("obj"), fast);
	}

	@Test
	public void texturesAndClearMaterialsStandInTheirColoursAndGlass() throws Exception {
		BufferedImage img = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(0, 0, 0xFFFF0000);
		img.setRGB(1, 0, 0xFF0000FF);
		img.setRGB(0, 1, 0xFFFFFF00);
		img.setRGB(1, 1, 0x40FFFFFF);
		ImageIO.write(img, "png", new File(desktop, "tex.png"));
		write("t.obj", "mtllib t.mtl\nv 0 0 0\nv 10 0 0\nv 10 10 0\nv 0 10 0\nv 20 0 0\n"
				+ "v 22 0 0\nv 21 10 0\nvt 0 0\nvt 1 0\nvt 1 1 0\nvt 0 1\n"
				+ "usemtl Tex\nf 1/1 2/2 3/3 4/4\nusemtl Clear\nf 5 6 7\n");
		write("t.mtl", "newmtl Tex\nmap_Kd tex.png\nnewmtl Clear\nKd 1 0 0\nd 0.3\n");
		Map<List<Integer>, String> blocks = build("obj", "t.obj", "1");
		// d from 1 to 3 keeps clear of the square's edges and of the pixel border at model 5.
		// Image row 0 lands at high y, so red pixel (0,0) appears at x 1..3, y 71..73, and the
		// translucent pixel (1,1) comes out as white glass.
		for (int d = 1; d < 4; d++) {
			assertEquals("35:14", at(blocks, d, 70 + d, 0));
			assertEquals("35:11", at(blocks, 5 + d, 70 + d, 0));
			assertEquals("35:4", at(blocks, d, 65 + d, 0));
			assertEquals("95:0", at(blocks, 5 + d, 65 + d, 0));
			// x 21 is the middle column of the triangle from 20 to 22, whose red Kd with d 0.3
			// comes out as glass 95:14.
			assertEquals("95:14", at(blocks, 21, 64 + d, 0));
		}
	}

	@Test
	public void loadsTheModelAndItsMaterialsOverHttp() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			byte[] body = Files.readAllBytes(new File(desktop, ex.getRequestURI().getPath())
					.toPath());
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		http.start();
		try {
			assertEquals(build("obj"), build("obj", "http://127.0.0.1:"
					+ http.getAddress().getPort() + "/Modell.obj"));
		} finally {
			http.stop(0);
		}
	}

	@Test
	public void aMissingFileBuildsNothing() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// Output is captured to find the error message, and finally restores the old stream even
		// when a build throws.
		System.setOut(new PrintStream(out, true));
		try {
			assertTrue(build("obj", "nothere.obj").isEmpty());
			write("g.obj", "mtllib gone.mtl\nv 0 0 0\nv 9 0 0\nv 0 0 9\nf 1 2 3\n");
			assertTrue(build("obj", "g.obj").isEmpty());
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString().contains("ERROR "));
	}

	@Test
	public void rules() throws Exception {
		assertEquals(-1.25, OBJtoPNG.doubleFromString("-1.25"), 0);
		assertEquals(12, OBJtoPNG.doubleFromString("12"), 0);

		// Green's Kd of 0 0.5 0 scales to about 127, matching the 35:13 that square 1 gets above.
		assertArrayEquals(new int[] { 35, 13 }, OBJtoPNG.choseColor(0, 127, 0));
		assertArrayEquals(new int[] { 95, 0 }, OBJtoPNG.choseGlass(250, 250, 250));

		OBJtoPNG otp = new OBJtoPNG();
		for (String line : new String[] { "v 0 0 0", "v 1 0 0", "v 1 1 0", "v 0 1 0", "f 1 2 3 4" }) {
			// The quad becomes a fan of two triangles sharing the first vertex, (1,2,3) and
			// (1,3,4); each Face adds itself to otp.f as it is constructed.
			otp.sort(line);
		}
		assertEquals(2, otp.f.size());
		for (int i = 0; i < 2; i++) {
			Face f = otp.f.get(i);
			assertArrayEquals(new Object[] { otp.v.get(0), otp.v.get(i + 1), otp.v.get(i + 2) },
					new Object[] { f.a, f.b, f.c });
		}
	}
}
