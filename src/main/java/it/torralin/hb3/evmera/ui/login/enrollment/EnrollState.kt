/*
 * Lists the enrolment screen's steps in declaration order; each step bundles the icon, title and
 * button label resources the screen draws for it.
 */
package it.torralin.hb3.evmera.ui.login.enrollment

import it.torralin.evmera.desio.brianza.R

/**
 * The last flag is the starting state of the confirm button: only WELCOME and SIMPLIFY start
 * enabled, while CREATE_PIN, INSERT_SMS_CODE and CREATE_PASSWORD start disabled.
 */
enum class EnrollState(val iconResId: Int, val stateLabelKeyResId: Int, val buttonLabelKeyResId: Int, val isConfirmButtonEnabled: Boolean) {
    WELCOME(R.drawable.ic_house_favorite_flag, R.string.enrollment_titolo_pagina_1_label, R.string.enrollment_btn_pagina_1_start_label, true),
    CREATE_PIN(R.drawable.ic_lock_password_input, R.string.enrollment_titolo_pagina_2_label, R.string.enrollment_btn_pagina_2_conferma_label, false),
    INSERT_SMS_CODE(R.drawable.ic_mobile_devices_messages, R.string.enrollment_titolo_pagina_3_label, R.string.enrollment_btn_pagina_3_conferma_label, false),
    CREATE_PASSWORD(R.drawable.ic_lock_create_password, R.string.enrollment_crea_password_titolo_label, R.string.enrollment_crea_password_continua_btn, false),
    SIMPLIFY(R.drawable.ic_house_favorite_key, R.string.enrollment_titolo_pagina_4_label, R.string.enrollment_btn_pagina_4_conferma_label, true);
}
