package unnamed;

public interface TypeRegistry2 {
    TypeAdapter2 get(Class<?> clazz);
}
