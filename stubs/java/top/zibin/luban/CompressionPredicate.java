// Stand-in for top.zibin.luban.CompressionPredicate (Luban; the served versions have another
// listener signature): decides whether an image path is compressed (true) or passed on as it is.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
