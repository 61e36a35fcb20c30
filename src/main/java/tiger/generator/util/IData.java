/*
 * Lets a template ask any generation data for the Java package of its output.
 */
package tiger.generator.util;

/**
 * Data handed to a template; the generated file goes into its package.
 */
public interface IData {

	String getPackageName();
}
