package torleria.theme.zadefree.wallpaper.core;

/**
 * One image loader thread for each processor.
 */
public class ThreadCountUtil {

	public static int getThreadCount() {
		return Runtime.getRuntime().availableProcessors();
	}
}
