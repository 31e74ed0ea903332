/*
 * Passes a Boolean straight to the JSON writer's boolean output.
 */
package unnamed;

class BooleanWriter implements TypeWriter<Boolean> {
    public BooleanWriter() {
    }

    @Override
    public void write(Boolean value, JsonWriter writer) {
        writer.writeBoolean(value);
    }
}
