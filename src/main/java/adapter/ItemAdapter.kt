package adapter

/** The items of a wheel: the wheel library's adapter, under the name the app's wheels import. */
typealias ItemAdapter<T> = com.contrarywind.adapter.WheelAdapter<T>
