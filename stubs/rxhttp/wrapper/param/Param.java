// Stand-in for RxHttp 1.x (rxhttp.wrapper): the parameters of one request, as seen by the setOnParamAssembly hook.
package rxhttp.wrapper.param;

public interface Param {

    Param add(String key, Object value);
}
