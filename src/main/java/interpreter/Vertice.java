package interpreter;

/**
 * A point: a model vertex, a texture vertex (u and v in x and y) or a point that Builder
 * interpolates. The static bounds hold the extent of the model's vertices.
 */
public class Vertice {
	public double x, y, z;
	public static double mnx, mxx, mny, mxy, mnz, mxz;

	/**
	 * limits: true widens the model's bounds by this point.
	 */
	public Vertice(double x, double y, double z, boolean limits) {
		this.x = x;
		this.y = y;
		this.z = z;
		if (limits) {
			mnx = Math.min(mnx, x);
			mxx = Math.max(mxx, x);
			mny = Math.min(mny, y);
			mxy = Math.max(mxy, y);
			mnz = Math.min(mnz, z);
			mxz = Math.max(mxz, z);
		}
	}

	public Vertice(double x, double y, double z, OBJtoPNG converter) {
		this(x, y, z, true);
		converter.v.add(this);
	}

	public Vertice(double u, double v, OBJtoPNG converter) {
		this(u, v, 0, false);
		converter.vt.add(this);
	}

	public static void setLimits() {
		mnx = mny = mnz = Double.MAX_VALUE;
		mxx = mxy = mxz = -Double.MAX_VALUE;
	}
}
