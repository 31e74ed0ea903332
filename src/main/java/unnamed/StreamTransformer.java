/*
 * Wraps a downstream ReactiveSubscriber and returns a new subscriber that stands in front of it.
 */
package unnamed;

/**
 * 表示{@link ReactiveSubscriber}的转换，但是需要返回一个新的实现
 *
 */
public interface StreamTransformer<Downstream, Upstream> {

    ReactiveSubscriber transform(ReactiveSubscriber downstream);
}
