// Stand-in for RxHttp 1.x (rxhttp.wrapper): builds nested generic types at runtime, get(A, B, C) = A<B<C>>.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type rawType;
    private final Type ownerType;
    private final Type[] actualTypeArguments;

    private ParameterizedTypeImpl(Type rawType, Type argument) {
        this.rawType = rawType;
        this.ownerType = rawType instanceof Class ? ((Class<?>) rawType).getDeclaringClass() : null;
        this.actualTypeArguments = new Type[]{argument};
    }

    /**
     * Each type argument is the single type argument of the one before it:
     * get(BaseResponse.class, List.class, T) is BaseResponse&lt;List&lt;T&gt;&gt;.
     */
    public static ParameterizedTypeImpl get(Type rawType, Type... actualTypeArguments) {
        if (actualTypeArguments.length == 0) {
            throw new IllegalArgumentException("at least one type argument is needed");
        }
        Type inner = actualTypeArguments[actualTypeArguments.length - 1];
        for (int i = actualTypeArguments.length - 2; i >= 0; i--) {
            inner = new ParameterizedTypeImpl(actualTypeArguments[i], inner);
        }
        return new ParameterizedTypeImpl(rawType, inner);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType other = (ParameterizedType) o;
        return rawType.equals(other.getRawType())
                && Objects.equals(ownerType, other.getOwnerType())
                && Arrays.equals(actualTypeArguments, other.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(actualTypeArguments) ^ rawType.hashCode() ^ Objects.hashCode(ownerType);
    }

    @Override
    public String toString() {
        String raw = rawType instanceof Class ? ((Class<?>) rawType).getName() : rawType.toString();
        Type arg = actualTypeArguments[0];
        return raw + "<" + (arg instanceof Class ? ((Class<?>) arg).getName() : arg.toString()) + ">";
    }
}
