package app.gold;

import app.fragments.BaseActivity;

/**
 * Hilt base of GoldActivity: it has no fields of its own, so BaseActivity's injection serves it.
 */
public abstract class GoldBaseActivity extends BaseActivity {
}
