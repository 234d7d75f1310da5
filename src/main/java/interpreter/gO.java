package interpreter;

/**
 * Glass palette: the 16 stained-glass blocks (id 95) in the colours of the 16 wool entries.
 */
class gO {
	static WoolColor[] wool = new WoolColor[16];

	static {
		for (int i = 0; i < wool.length; i++) {
			WoolColor w = WoolColor.wool[i];
			wool[i] = new WoolColor(w.r, w.g, w.b, 95, w.data);
		}
	}
}
