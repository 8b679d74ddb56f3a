/*
 * A single-method callback that hands the JudgeResult of a judge request back to the caller.
 */
package mobi.zendanix.judge;

import mobi.zendanix.judge.result.JudgeResult;

public interface JudgeCallback {
    void onJudgeResult(JudgeResult result);
}
