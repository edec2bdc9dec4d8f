/*
 * Event carrying a state code and a SelectableOption result; the no-argument form leaves state at
 * 0 and result null.
 */
package e.k.a.event;

import app.alarm.SelectableOption;

public class ResultEvent extends BaseEvent {
    public int state = 0;
    public SelectableOption result;
    public ResultEvent(int action,SelectableOption result) {
        this.state = action;
        this.result = result;
    }
    public ResultEvent() {
    }
}
