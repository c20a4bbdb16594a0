// Stand-in for the Luban library (top.zibin.luban): the filter deciding which files to compress.
package top.zibin.luban;

/**
 * Returns true for a path that should be compressed; false hands the file back unchanged.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
