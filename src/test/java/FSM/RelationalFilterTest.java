/*
 * Tests RelationalFilter by passing space-separated tag strings through one shared filter,
 * checking that sequences are accepted or refused and that a refused call does not affect the
 * next.
 */
package FSM;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RelationalFilterTest {

	private final RelationalFilter filter = new RelationalFilter();

	private boolean check(String tags) {
		// Splitting an empty string would give one empty tag, so it becomes an empty array
		// instead.
		return filter.isRelational(tags.isEmpty() ? new String[0] : tags.split(" "));
	}

	@Test
	public void acceptsEachOfTheFourPatterns() {
		assertTrue(check("JJ NN"));
		assertTrue(check(", DT NN IN"));
		assertTrue(check(", PP$ NN IN"));
		assertTrue(check(", WP VBZ DT NN IN"));
	}

	@Test
	public void refusesSequencesNoPatternAccepts() {
		assertFalse(check(""));
		assertFalse(check("NNP"));
		assertFalse(check(", NN"));
		assertFalse(check("VBZ NN"));
	}

	@Test
	public void everyCallStartsFromTheStartState() {
		assertFalse(check("VBZ NN"));
		assertTrue(check("JJ NN"));
	}
}
