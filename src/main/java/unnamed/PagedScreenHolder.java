package unnamed;

/**
 * A screen opened over a statement list; StatementReplyTask rebuilds that list while it is shown.
 */
public interface PagedScreenHolder {
	BaseScreen getPagedScreen();
}
