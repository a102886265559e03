/*
 * Copies the "type" and "groupId" string extras from a TransferGroupOwnerActivity's launch intent
 * into its fields. A field keeps its current value when the intent has no extras or the key is
 * absent.
 */
package com.bratetra.chart.ac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransferGroupOwnerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransferGroupOwnerActivity substitute = (TransferGroupOwnerActivity)target;
    // A missing key falls back to the field's own value, so type stays TRANSFER_GROUP_OWNER unless
    // the caller passes one.
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("groupId", substitute.groupId);
  }
}
