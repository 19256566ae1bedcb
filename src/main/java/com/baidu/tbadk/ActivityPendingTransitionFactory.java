package com.baidu.tbadk;

/**
 * The transitions a screen opens and closes with. Type 0 is none; any other type keeps the
 * system's default transition.
 */
public class ActivityPendingTransitionFactory {
    public static void enterExitAnimation(TbPageContext<?> pageContext, int type) {
        // overridePendingTransition only affects the transition when it runs right after
        // startActivity or finish.
        if (type == 0 && pageContext != null) {
            pageContext.getPageActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Closing follows the same rule as opening.
     */
    public static void closeAnimation(TbPageContext<?> pageContext, int type) {
        enterExitAnimation(pageContext, type);
    }
}
