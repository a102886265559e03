package com.bratetra.appBase.vm;

import com.bratetra.appBase.base.BaseAiVm;

/**
 * Base of the user-facing view models (login); it carries the shared BaseAiVm state.
 */
public class VMUser extends BaseAiVm {
}
