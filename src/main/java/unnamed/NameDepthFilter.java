/*
 * Decides during serialization whether a property is written, returning true to keep it. A null
 * target, or a target that is not of the configured type, is always kept. Otherwise an excluded
 * name is dropped, and a path deeper than maxDepth is dropped. A name not in allowedNames is
 * dropped unless allowedNames is empty.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 一个按名称和深度的过滤器
 */
public class NameDepthFilter implements Filter {

  public final Class<?> type;
  public final Set<String> allowedNames;
  /**
   * The constructor leaves this empty; because the set is public, entries can be added to it
   * directly.
   */
  public final Set<String> excludedNames;

  /**
   * Zero, the constructor's value, disables the depth check.
   */
  public int maxDepth;

  public NameDepthFilter(String... names) {
    this(null, names);
  }

  public NameDepthFilter(Class<?> type, String... names) {
    super();

    this.allowedNames = new HashSet<String>();
    this.excludedNames = new HashSet<String>();

    this.maxDepth = 0;
    this.type = type;

    for (String name : names) {
      // Null names are skipped, so passing only nulls leaves allowedNames empty, which accepts
      // every name.
      if (name == null) {
        continue;
      }
      allowedNames.add(name);
    }
  }

  /**
   * 对输入的属性是否进行过滤
   * @param ctx   JSON序列化上下文
   * @param target  属性所属的对象
   * @param name  属性的名称
   * @return true 表示并不过滤，false标签需要进行过滤
   */
  @Override
  public boolean accept(SerializeContext ctx, Object target, String name) {
    if (target == null) {
      return true;
    }

    // With a null type the filter applies to every target; otherwise targets of other classes
    // bypass all checks.
    if (type != null) {
      if (!type.isInstance(target)) {
        return true;
      }
    }

    if (excludedNames.contains(name)) {
      return false;
    }

    // Counts the nodes in the ctx.path parent chain. For example, with maxDepth 2 and a three-node
    // chain, the third step makes depth 3, and the loop returns false.
    if (maxDepth > 0) {
      PathNode parent = ctx.path;
      int depth = 0;
      while (parent != null) {
        depth++;
        // 如果当前深度大于最大值，这个对象永远不会被序列化
        if (depth > maxDepth) {
          return false;
        }
        parent = parent.parent;
      }
    }
    // 当前属性没有被过滤。如果没有指定任何过滤属性，默认为是没有被过滤。
    return allowedNames.size() == 0 ? true : allowedNames.contains(name);
  }

}
