package match

import app.widget.ContextHolder

/** The groups of a regex match held by a ContextHolder; nothing of it is called. */
class MatchGroups(match: ContextHolder)
