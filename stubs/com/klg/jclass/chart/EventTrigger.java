// Plain stand-in for JClass Chart's EventTrigger: a mouse-modifier and chart-action pair.
package com.klg.jclass.chart;

public class EventTrigger {
    public EventTrigger(int modifiers, int action) { }
}
