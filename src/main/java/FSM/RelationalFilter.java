/*
 * Decides whether a sequence of part-of-speech tags fits one of four relational phrase patterns.
 * The constructor builds four small automata once, each a transition table keyed by current state
 * and tag. isRelational resets each automaton, feeds it the whole tag sequence and returns true as
 * soon as one ends in an accepting state. The automata keep their state between calls, so every
 * check must start with a reset.
 */
package FSM;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/*
 * The class to filter out the input which not match the definition of a relational concept.
 * 
 */

public class RelationalFilter {
	
	/**
	 * Holds four slots, filled in order by initializePatternFSMs; isRelational tries them in that
	 * order and stops at the first match.
	 */
	private FSM[] patternFSMs;

	/**
	 * Each automaton is reset to this state, and ACCEPT1 to ACCEPT3 are the only states accepts()
	 * counts as a match.
	 */
	static final String START = "-";
	static final String ACCEPT1 = "*1";
	static final String ACCEPT2 = "*2";
	static final String ACCEPT3 = "*3";


	/**
	 * Used to express the grammar of pattern.
	 */

	static final List<String> A_LIST = Arrays.asList("JJ", "JJR", "JJS", "RB",
			"RBR", "RBS", "RP", "MD", "DT");

	static final List<String> V_LIST = Arrays.asList("VB", "VBD", "VBG", "VBN",
			"VBP", "VBZ");

	static final List<String> N_LIST = Arrays.asList("NN", "NNS");

	static final List<String> S_LIST = Arrays.asList("PP$", "WP$", "POS");

	static final List<String> C_LIST = Arrays.asList("CC");
	
	static final List<String> P_LIST = Arrays.asList("IN", "TO");
	
	static final List<String> W_LIST = Arrays.asList("WP");


	/**
	 * Constructor
	 *
	 * The four FSMs for relational relation pattern:
	 * "Close appositive", "Apposition with prepositional", "Possessive (nouns)",
	 * "Verb-based" will be initialized here.
	 *
	 */
	public RelationalFilter() {
		
		// Must be allocated before initializePatternFSMs runs, because that method writes indexes
		// 0 to 3.
		this.patternFSMs = new FSM[4];
		
		initializePatternFSMs();
	}



	/**
	 * According to the grammar of the patterns, initialize the FSM class.
	 */
	private void initializePatternFSMs() {

		/**
		 * FSM for "Close appositive" pattern.
		 * **/
		FSM close_app = new FSM();
		
		patternFSMs[0] = close_app;

		for (String symbol : N_LIST) {
			
			// Example: tags DT, NN, NNS go START, START, ACCEPT1, ACCEPT1 and match. A tag with no
			// entry, such as VB, empties the state set and the sequence fails.
			close_app.addTransition(START, symbol, ACCEPT1);
			
			close_app.addTransition(ACCEPT1, symbol, ACCEPT1);
		}

		for (String symbol : A_LIST) {
			close_app.addTransition(START, symbol, START);
		}

		// ACCEPT2 has no outgoing transitions here, so any token after the comma rejects.
		close_app.addTransition(ACCEPT1, ",", ACCEPT2);

		
		/**
		 * FSM for "Apposition with prepositional" pattern.
		 * **/
		FSM apposition_preposition = new FSM();
		
		patternFSMs[1] = apposition_preposition;

		// Path: a comma, optional A tags, one or more nouns, then a preposition reaching ACCEPT1.
		// After that, only A tags may follow.
		apposition_preposition.addTransition(START, ",", "s2");

		for (String symbol : A_LIST) {
		
			apposition_preposition.addTransition("s2", symbol, "s3");
			
			apposition_preposition.addTransition("s3", symbol, "s3");
			
			apposition_preposition.addTransition(ACCEPT1, symbol, ACCEPT1);
		}

		for (String symbol : N_LIST) {
			
			apposition_preposition.addTransition("s2", symbol, "s4");
			
			apposition_preposition.addTransition("s3", symbol, "s4");
			
			apposition_preposition.addTransition("s4", symbol, "s4");
		}

		for (String symbol : P_LIST) {
		
			apposition_preposition.addTransition("s4", symbol, ACCEPT1);
		}

		
		/**
		 * FSM for "Possessive (nouns)" pattern.
		 * **/
		FSM poss_noun = new FSM();
		
		patternFSMs[2] = poss_noun;

		for (String symbol : A_LIST) {
			poss_noun.addTransition("s4", symbol, "s4");
			poss_noun.addTransition(ACCEPT2, symbol, ACCEPT2);
		}

		for (String symbol : N_LIST) {
			poss_noun.addTransition("s4", symbol, ACCEPT1);
			poss_noun.addTransition(ACCEPT1, symbol, ACCEPT1);
		}

		for (String symbol : S_LIST) {
			poss_noun.addTransition("s2", symbol, "s4");
			poss_noun.addTransition("s3", symbol, "s4");
		}

		for (String symbol : C_LIST) {
			poss_noun.addTransition("s2", symbol, "s3");
		}

		for (String symbol : P_LIST) {
			poss_noun.addTransition(ACCEPT1, symbol, ACCEPT2);
		}

		// Path: a comma, an optional CC, a possessive tag, optional A tags, and nouns to ACCEPT1.
		// An optional preposition and A tags then lead to ACCEPT2, and a final comma leads to
		// ACCEPT3.
		poss_noun.addTransition(START, ",", "s2");
		poss_noun.addTransition(ACCEPT2, ",", ACCEPT3);

		
		/**
		 * FSM for "Verb-based" pattern.
		 * **/
		FSM verb = new FSM();
		
		patternFSMs[3] = verb;

		for (String symbol : A_LIST) {
			verb.addTransition(START, symbol, "s5");
			verb.addTransition("s7", symbol, "s8");
			verb.addTransition("s5", symbol, "s5");
			verb.addTransition("s3", symbol, "s3");
			// An A tag after the verb run moves to ACCEPT3, from which more A tags, nouns or a
			// preposition can follow.
			verb.addTransition(ACCEPT1, symbol, ACCEPT3);
			verb.addTransition("s8", symbol, "s8");
			verb.addTransition(ACCEPT2, symbol, ACCEPT2);
			verb.addTransition(ACCEPT3, symbol, ACCEPT3);
		}

		for (String symbol : V_LIST) {
			
			verb.addTransition("s5", symbol, ACCEPT1);
		
			verb.addTransition(START, symbol, ACCEPT1);
		
			verb.addTransition(ACCEPT1, symbol, ACCEPT1);
	
			verb.addTransition("s3", symbol, ACCEPT1);
		}

		for (String symbol : N_LIST) {
		
			verb.addTransition(ACCEPT1, symbol, "s7");
		
			verb.addTransition(ACCEPT3, symbol, "s7");
			
			verb.addTransition("s7", symbol, "s7");
		}

		for (String symbol : P_LIST) {
		
			verb.addTransition(ACCEPT1, symbol, ACCEPT2);
		
			verb.addTransition(ACCEPT3, symbol, ACCEPT2);
		
			verb.addTransition("s7", symbol, ACCEPT2);

			verb.addTransition("s8", symbol, ACCEPT2);
		}

		for (String symbol : W_LIST) {
			verb.addTransition("s2", symbol, "s3");
		}

		// This is the only way into s2, so the WP route through s3 always begins with a comma.
		verb.addTransition(START, ",", "s2");
	}



	private class FSM {
	
		/**
		 * Keys join the source state and symbol with " + ". A second addTransition for the same
		 * pair replaces the earlier target.
		 */
		Map<String, String> f = new TreeMap<>();

		/**
		 * The set starts as one state and each entry maps to one target, so it never holds more
		 * than one state. An empty set means the input was rejected, and it stays rejected.
		 */
		Set<String> state = new TreeSet<>();

		public FSM() {
			reset();
		}

		public void reset() {
			this.state.clear();
			this.state.add(START);
		}

		public void addTransition(String from, String symbol, String to) {
			this.f.put(from + " + " + symbol, to);
		}

		public boolean accepts() {
			if (this.state.contains(RelationalFilter.ACCEPT1)) {
				return true;
			}
			if (this.state.contains(RelationalFilter.ACCEPT2)) {
				return true;
			}
			if (this.state.contains(RelationalFilter.ACCEPT3)) {
				return true;
			}
			return false;
		}

		public void transition(String symbol) {

			Set<String> newState = new TreeSet<>();

			for (String s : this.state) {
			
				// States without an entry for this symbol are dropped rather than kept.
				String next = this.f.get(s + " + " + symbol);
			
				if (next != null) {
					newState.add(next);
				}
			}

			this.state = newState;
		}
	}



	/**
	 * 
	 * Check if the pattern match the definition of a relational concept, i.e.,
	 * the pattern can be recognized by one of four FSMS.
	 * @param pattern
	 * @return true if pattern can be recognized by one of four FSMs. 
	 * 
	 */
	public boolean isRelational(String[] pattern) {
		
		for (FSM fsm : patternFSMs) {
			
			 // Clears the state left by an earlier call. An empty pattern leaves every automaton
			 // at START, so the result is false.
			 fsm.reset();
		
			for (String token : pattern) {
				fsm.transition(token);
			}
			
			if (fsm.accepts()) {
				return true;
			}
		}
		
		return false;
	}
}
