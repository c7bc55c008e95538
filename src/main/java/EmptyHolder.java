/**
 * An empty package-private class with a no-argument constructor and no state.
 */
class EmptyHolder {
	EmptyHolder() {
	}
}
