package co.meldelia.mojitto.ui.more.data.model

import com.squareup.moshi.JsonQualifier

/**
 * Boolean 타입 대신 정수(1/0)로 저장된 값을 위해 쓰여지는 어노테이션으로,
 * 이걸 붙여 놓으면 어댑터가 알아서 컨버팅 해서 사용해줌
 */
@JsonQualifier
annotation class BooleanType
