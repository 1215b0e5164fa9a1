// { "framework": "Vue" }
// 登录: the Weex page bundle, in its plainest form.
module.exports = { title: "登录" };
