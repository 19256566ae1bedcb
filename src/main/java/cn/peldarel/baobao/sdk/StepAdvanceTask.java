package cn.peldarel.baobao.sdk;

/**
 * Runs after going back to editing the text: the cursor goes to the end of the text.
 */
class StepAdvanceTask implements Runnable {
    final MatcherActivity activity;

    StepAdvanceTask(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A selection at the text's length puts the cursor after the last character.
        this.activity.editText.setSelection(this.activity.editText.length());
    }
}
