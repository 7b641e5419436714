/*
 * Mutable holder for a string value, an integer code and a long expiry; toString prints all three
 * as ValueData{value='…', code=…, expired=…}, showing a null value as null.
 */
package app.store;

public final class ValueData {
    public String value;
    public int code;
    public long expired;

    @Override
    public final String toString() {
        String str = this.value;
        int i2 = this.code;
        long j2 = this.expired;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ValueData{value='");
        stringBuilder.append(str);
        stringBuilder.append("', code=");
        stringBuilder.append(i2);
        stringBuilder.append(", expired=");
        stringBuilder.append(j2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
