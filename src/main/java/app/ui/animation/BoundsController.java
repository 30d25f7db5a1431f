/*
 * Builds a RectF and a RamManager that animates each of its four edges, and keeps both. Each edge
 * gets an animation on the shared bounds through RectEdgeProperty, a force seeded from that edge,
 * and a StateUpdateListener that notifies the manager; the four animations are then gathered into
 * one list. The manager also gets a main-thread handler, two synchronized queues and a listener
 * bound back to this controller.
 */
package app.ui.animation;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import app.anim.AnimationUpdateListener;
import app.codec.ClickListener;

import ll.s_2;

import xl.k_2;

import u2.h;
import u2.i_2;

import java.util.ArrayList;
import java.util.Collections;

public final class BoundsController {
    public k_2 pool = new ClickListener(29);
    public final RectF bounds;
    public final RamManager controller;

    public BoundsController() {
        RectF rect = new RectF();
        this.bounds = rect;
        RamManager ramManager = new RamManager();
        ramManager.workingBounds = new RectF();
        RamManager mediator = ramManager;
        // One spring animation per rect edge, each starting at the edge's current value
        h leftAnimation = new h(this.bounds, new RectEdgeProperty(mediator, ramManager, 0));
        // Forces are seeded with the edge times 100, the same scale RectEdgeProperty reads and
        // writes, so a left of 0.25 becomes 25; for a fresh rect all four start at 0.
        i_2 leftForce = new i_2(this.bounds.left * 100.0f);
        leftForce.a(1.0f);
        leftForce.b(1500.0f);
        leftAnimation.t = leftForce;
        leftAnimation.a(new StateUpdateListener(0, mediator));
        mediator.leftAnimation = leftAnimation;
        h topAnimation = new h(this.bounds, new RectEdgeProperty(mediator, ramManager, 1));
        i_2 topForce = new i_2(this.bounds.top * 100.0f);
        topForce.a(1.0f);
        topForce.b(1500.0f);
        topAnimation.t = topForce;
        topAnimation.a(new StateUpdateListener(1, mediator));
        mediator.topAnimation = topAnimation;
        h rightAnimation = new h(this.bounds, new RectEdgeProperty(mediator, ramManager, 2));
        i_2 rightForce = new i_2(this.bounds.right * 100.0f);
        rightForce.a(1.0f);
        rightForce.b(1500.0f);
        rightAnimation.t = rightForce;
        rightAnimation.a(new StateUpdateListener(2, mediator));
        mediator.rightAnimation = rightAnimation;
        h bottomAnimation = new h(this.bounds, new RectEdgeProperty(mediator, ramManager, 3));
        i_2 bottomForce = new i_2(this.bounds.bottom * 100.0f);
        bottomForce.a(1.0f);
        bottomForce.b(1500.0f);
        bottomAnimation.t = bottomForce;
        bottomAnimation.a(new StateUpdateListener(3, mediator));
        mediator.bottomAnimation = bottomAnimation;
        mediator.animations = s_2.listOf(new h[]{mediator.leftAnimation, mediator.topAnimation, mediator.rightAnimation, bottomAnimation});
        mediator.listeners = new ArrayList();
        mediator.uiHandler = new Handler(Looper.getMainLooper());
        // Both queues are wrapped by Collections.synchronizedList, so each single call is
        // synchronized, while iterating still needs the list's own lock.
        mediator.stateQueue = Collections.synchronizedList(new ArrayList<>());
        mediator.updateQueue = Collections.synchronizedList(new ArrayList<>());
        mediator.setMaxValue(361.0f);
        AnimationUpdateListener listener = new AnimationUpdateListener(1, this);
        mediator.listeners.add(listener);
        this.controller = mediator;
    }
}
