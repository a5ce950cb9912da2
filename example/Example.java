import FSM.RelationalFilter;

/*
 * Prints whether the part-of-speech tags given as arguments form a relational concept.
 */
public class Example {

	public static void main(String[] args) {
		RelationalFilter filter = new RelationalFilter();
		// Each command-line argument is taken as one tag, in order.
		System.out.println(filter.isRelational(args));
	}
}
