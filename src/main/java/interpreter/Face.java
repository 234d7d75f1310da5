package interpreter;

/**
 * A triangle with its texture corners (null when the face has no vt indices) and material.
 * Constructing a Face adds it to the converter's list.
 */
public class Face {
	public Vertice a, b, c, at, bt, ct;
	public Material mat;

	public Face(Vertice a, Vertice b, Vertice c, Vertice at, Vertice bt,
			Vertice ct, Material mat, OBJtoPNG converter) {
		this(a, b, c, mat, converter);
		this.at = at;
		this.bt = bt;
		this.ct = ct;
	}

	public Face(Vertice a, Vertice b, Vertice c, Material mat,
			OBJtoPNG converter) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.mat = mat;
		converter.f.add(this);
	}
}
