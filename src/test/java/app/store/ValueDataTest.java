/*
 * Checks ValueData.toString: the value is quoted, and code and expired are printed as plain
 * numbers.
 */
package app.store;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValueDataTest {
    @Test
    public void toStringShowsEachField() {
        ValueData data = new ValueData();
        data.value = "v";
        data.code = 2;
        data.expired = 3L;
        assertEquals("ValueData{value='v', code=2, expired=3}", data.toString());
    }
}
